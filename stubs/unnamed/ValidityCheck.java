// Stand-in for Kotlin's Function0 as the window library's validity checks use it.
package unnamed;

public interface ValidityCheck {
    Object invoke();
}
