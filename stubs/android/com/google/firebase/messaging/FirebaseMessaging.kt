// Stand-in for Firebase Cloud Messaging (FirebaseApp can't start here): the token never arrives.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging private constructor() {
    val token: Task<String> get() = TaskCompletionSource<String>().task

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
