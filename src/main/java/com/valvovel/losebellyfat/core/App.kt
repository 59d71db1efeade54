package com.valvovel.losebellyfat.core

/** The Application under the name most callers use: one class, MyApplication. */
typealias App = MyApplication
