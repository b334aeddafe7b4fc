// Stand-in for Media3's DefaultAllocator.
package androidx.media3.exoplayer.upstream;

/**
 * Empty, unlike Media3's allocator, which hands out memory blocks.
 */
public final class DefaultAllocator {
}
