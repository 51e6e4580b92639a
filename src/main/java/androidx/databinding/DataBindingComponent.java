package androidx.databinding;

/**
 * Hand-written in place of the data binding compiler's output: the app binds no adapters.
 */
public interface DataBindingComponent {
}
