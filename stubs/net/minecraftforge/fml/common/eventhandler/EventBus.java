// Stand-in for Forge's EventBus: calls each registered @SubscribeEvent method whose parameter the event is.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
    private final Map<Object, List<Method>> listeners = new IdentityHashMap<Object, List<Method>>();

    public void register(Object target) {
        List<Method> handlers = new ArrayList<Method>();
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                handlers.add(method);
            }
        }
        this.listeners.put(target, handlers);
    }

    public void unregister(Object target) {
        this.listeners.remove(target);
    }

    public boolean post(Event event) {
        for (Map.Entry<Object, List<Method>> entry : new ArrayList<Map.Entry<Object, List<Method>>>(this.listeners.entrySet())) {
            // Unlike Forge, handlers here follow no priority order and still run after the event
            // is canceled, whatever their receiveCanceled setting says.
            for (Method handler : entry.getValue()) {
                if (!handler.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    handler.invoke(entry.getKey(), event);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new RuntimeException(e.getCause());
                }
            }
        }
        return event.isCanceled();
    }
}
