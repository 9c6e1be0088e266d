package forms.ui;

/**
 * The activity component's injector of ESignatureEmailValidationFragment. The fragment has no
 * injected members, so there is nothing to call: Hilt_ESignatureEmailValidationFragment only looks
 * the component up.
 */
public interface ESignatureEmailComponentBuilder {
}
