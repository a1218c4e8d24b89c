// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.storage

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.standInTask
import java.io.File
import java.io.InputStream

class StorageReference internal constructor(private val path: String) {
    private val file get() = File(File(System.getProperty("java.io.tmpdir"), "firebase-storage"), path)

    fun child(pathString: String) =
        StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies the bytes behind [uri] (a file, or content that the app's ContentResolver opens). */
    fun putFile(uri: Uri): Task<Void?> = standInTask {
        file.parentFile?.mkdirs()
        open(uri).use { input -> file.outputStream().use { input.copyTo(it) } }
        null
    }

    val downloadUrl: Task<Uri>
        get() = standInTask {
            check(file.isFile) { "Object does not exist at location $path" }
            // Firebase answers with an https download link; this gives a file: Uri of the local
            // copy.
            Uri.fromFile(file)
        }

    fun delete(): Task<Void?> = standInTask {
        // A missing object fails with IllegalStateException here, not with Firebase's
        // StorageException.
        check(file.delete()) { "Object does not exist at location $path" }
        null
    }

    private fun open(uri: Uri): InputStream {
        if (uri.scheme == "file") return File(uri.path!!).inputStream()
        // The running application, reached through the hidden ActivityThread API.
        val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        return checkNotNull(application.contentResolver.openInputStream(uri)) { "Cannot read $uri" }
    }
}
