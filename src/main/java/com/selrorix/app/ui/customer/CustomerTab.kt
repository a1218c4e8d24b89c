/*
 * Lists the three customer tabs, in declaration order: orders, downloads, profile.
 */
package com.selrorix.app.ui.customer

enum class CustomerTab { ORDERS, DOWNLOADS, PROFILE }
