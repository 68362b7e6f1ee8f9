// Stand-in for Forge's event bus, not Forge's code: calls each registered handler whose parameter takes the event.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class EventBus {
    private final Map<Method, Object> handlers = new LinkedHashMap<>();

    /** Registers the handler methods of an object, or the static ones of a Class. */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            if ((method.isAnnotationPresent(SubscribeEvent.class) || method.isAnnotationPresent(net.minecraftforge.eventbus.api.SubscribeEvent.class))
                    && Modifier.isStatic(method.getModifiers()) == statics) {
                method.setAccessible(true);
                handlers.put(method, target);
            }
        }
    }

    public void post(Object event) throws Exception {
        for (Map.Entry<Method, Object> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                handler.getKey().invoke(handler.getValue(), event);
            }
        }
    }
}
