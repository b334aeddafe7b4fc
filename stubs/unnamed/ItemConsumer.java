// Stand-in for Media3's Consumer: takes one item.
package unnamed;

public interface ItemConsumer {
    void accept(Object obj);
}
