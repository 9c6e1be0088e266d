package forms.ui;

/**
 * The activity component's injector of FormV2DetailsFragment. The fragment has no injected
 * members, so there is nothing to call: Hilt_FormV2DetailsFragment only looks the component up.
 */
public interface FormV2DetailsComponentBuilder {
}
