// Part of the stand-in for the Firebase SDK, for builds without Google's SDK: every call does its
// work at once and hands back an already completed Task.
package com.google.firebase

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

internal fun <T> standInTask(work: () -> T): Task<T> =
    try {
        Tasks.forResult(work())
    } catch (e: Exception) {
        Tasks.forException(e)
    }
