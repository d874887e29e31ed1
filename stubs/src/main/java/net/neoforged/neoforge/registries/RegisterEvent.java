// Stands in for NeoForge's RegisterEvent: posted once on the mod bus, it
// collects what each DeferredRegister creates, in order.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    public final List<DeferredHolder<?, ?>> registered = new ArrayList<>();
}
