package androidx.databinding;

/**
 * The component that the data binding compiler generates for each app. The app's binding adapters
 * are all static (app.decode.TextBindingAdapter), so it supplies no adapter instances.
 */
public interface DataBindingComponent {
}
