package com.selrorix.app

import dagger.hilt.android.HiltAndroidApp

/** Hilt's bytecode rewrite would make Hilt_SelroRixApp the superclass; here it is written out. */
@HiltAndroidApp
class SelroRixApp : Hilt_SelroRixApp()
