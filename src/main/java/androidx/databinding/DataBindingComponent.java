package androidx.databinding;

/**
 * The component that binding adapters may take. The app's adapters are static, so it has no
 * members (the data-binding compiler would generate this interface).
 */
public interface DataBindingComponent {
}
