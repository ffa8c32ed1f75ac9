package com.zenvitec.entrypoint

/** Stand-in for the entry-point SDK's kinds of entry point (not in the vendored code). */
enum class BuzzEntryPointType
