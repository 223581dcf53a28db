/*
 * Holds one shared default v6.d_2 instance and a one-element array containing that same instance.
 */
package app.signin;

public final class SignInConstants {
    public static final v6.d_2 DEFAULT = new v6.d_2();
    public static final v6.d_2[] DEFAULTS = {SignInConstants.DEFAULT};
}
