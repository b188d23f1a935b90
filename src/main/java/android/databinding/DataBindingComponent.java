package android.databinding;

/**
 * The app's binding component, which data binding's annotation processor would generate. The app
 * declares no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
