package android.databinding;

/**
 * Binding adapters' component; generated in a normal build, and empty since no binding adapter exists.
 */
public interface DataBindingComponent {
}
