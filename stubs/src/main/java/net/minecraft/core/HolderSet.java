// Stand-in for Minecraft's holder set.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public interface HolderSet<T> {
    List<Holder<T>> contents();

    default int size() {
        return contents().size();
    }

    default boolean contains(Holder<T> holder) {
        return contents().stream().anyMatch(member -> member.is(holder));
    }

    static <T> HolderSet<T> direct(List<Holder<T>> holders) {
        return () -> holders;
    }

    class Named<T> implements HolderSet<T> {
        final List<Holder<T>> contents = new ArrayList<>();

        public List<Holder<T>> contents() {
            return contents;
        }
    }
}
