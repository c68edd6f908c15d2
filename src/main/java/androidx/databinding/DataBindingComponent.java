package androidx.databinding;

/**
 * The data binding compiler writes this interface into each app, with a getter for every
 * binding adapter class whose adapters are instance methods. The app's adapters are all
 * static, so it has no members.
 */
public interface DataBindingComponent {
}
