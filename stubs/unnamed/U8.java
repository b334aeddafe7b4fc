// Stand-in for Kotlin's ClassBasedDeclarationContainer: the Java class behind a reference.
package unnamed;

public interface U8 {
    Class a();
}
