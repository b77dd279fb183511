/*
 * Stand-in for androidx data binding's DataBindingComponent (databinding-runtime is not served by any
 * registry). The app's bindings call only static binding adapters, so the component carries no
 * adapter instances; it is passed through from DataBindingUtil to the bindings.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
