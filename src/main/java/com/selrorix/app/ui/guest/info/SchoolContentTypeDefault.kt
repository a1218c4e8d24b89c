package com.selrorix.app.ui.guest.info

/** Default content type: none for every item */
val SchoolContentTypeDefault: Function1<Any?, Any?> = object : Function1<Any?, Any?> {
    // Returns null for every item, so all items share one content type.
    override fun invoke(value: Any?): Any? {
        return null
    }
}
