package bindings

/** The name some activities give their binding type: androidx's ViewBinding. */
typealias ActivityBinding = androidx.viewbinding.ViewBinding
