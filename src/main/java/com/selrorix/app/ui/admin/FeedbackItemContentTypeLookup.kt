package com.selrorix.app.ui.admin
