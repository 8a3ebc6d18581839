package androidx.databinding;

/**
 * Hand-written: the data binding compiler generates this interface in each app (one getter per
 * class holding instance @BindingAdapter methods; this app has none). The runtime AAR refers to it
 * but does not ship it.
 */
public interface DataBindingComponent {
}
