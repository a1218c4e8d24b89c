// Stand-in for the Firebase SDK class of the same name, for builds without Google's SDK.
package com.google.firebase.functions

class HttpsCallableResult internal constructor(val data: Any?)
