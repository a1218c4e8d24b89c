package com.selrorix.app.ui.guest.info
