package transformation

/** The password fields mask their text with the platform's dots. */
typealias PasswordTransformationMethod = android.text.method.PasswordTransformationMethod

typealias PasswordMaskTransformation = android.text.method.PasswordTransformationMethod
