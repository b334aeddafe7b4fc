/*
 * Wraps a Class as a Kotlin class-based declaration container that offers no reflection:
 * getMembers throws, and toString says reflection is unavailable.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;

/**
 * Wraps a Class. Two instances are equal when Intrinsics.areEqual holds for their classes, and hashCode comes
 * from the same Class.
 */
public final class ClassReference implements ClassBasedDeclarationContainer {
    public final Class jClass;

    public ClassReference(Class jClass) {
        // A null jClass is rejected at construction, which lets hashCode and toString dereference
        // it without checks.
        Intrinsics.checkNotNullParameter(jClass, "jClass");

        this.jClass = jClass;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final Collection<KCallable<?>> getMembers() {
        // Thrown on every call.
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public final boolean equals(Object o) {

        // Null or any other type compares unequal.
        if (o instanceof ClassReference) {
            Class thatJClass = ((ClassReference) o).jClass;
            Class thisJClass = this.jClass;
            if (Intrinsics.areEqual(thisJClass, thatJClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
