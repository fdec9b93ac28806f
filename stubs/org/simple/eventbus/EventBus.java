// Stand-in for AndroidEventBus (org.simple.eventbus): a small working bus. register() finds the @Subscriber methods
// (0 or 1 parameter) of the object and its superclasses; post(event, tag) calls those with that tag whose parameter
// accepts the event, on the main thread (at once when already on it).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus sDefault = new EventBus();

    private final List<Entry> mEntries = new ArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public void register(Object subscriber) {
        synchronized (mEntries) {
            for (Entry e : mEntries) {
                if (e.subscriber.get() == subscriber) {
                    return;
                }
            }
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
                String name = c.getName();
                if (name.startsWith("java.") || name.startsWith("android.")) {
                    break;
                }
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    Class<?>[] params = m.getParameterTypes();
                    if (s == null || params.length > 1) {
                        continue;
                    }
                    String sig = m.getName() + (params.length == 1 ? params[0].getName() : "");
                    if (!seen.add(sig)) {
                        continue; // overridden in a subclass, already registered there
                    }
                    m.setAccessible(true);
                    Class<?> type = params.length == 1 ? boxed(params[0]) : null;
                    mEntries.add(new Entry(subscriber, m, s.tag(), type));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mEntries) {
            for (int i = mEntries.size() - 1; i >= 0; i--) {
                Object o = mEntries.get(i).subscriber.get();
                if (o == null || o == subscriber) {
                    mEntries.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        List<Entry> targets = new ArrayList<>();
        synchronized (mEntries) {
            for (Entry e : mEntries) {
                if (e.tag.equals(tag) && (e.type == null || e.type.isInstance(event))) {
                    targets.add(e);
                }
            }
        }
        // This stub always delivers on the main thread. AndroidEventBus can also deliver on the
        // posting thread or a background thread, chosen by the @Subscriber mode.
        for (final Entry e : targets) {
            // ThreadMode.MAIN
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(e, event);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(e, event);
                    }
                });
            }
        }
    }

    private void deliver(Entry e, Object event) {
        synchronized (mEntries) {
            if (!mEntries.contains(e)) {
                return; // unregistered meanwhile
            }
        }
        Object target = e.subscriber.get();
        if (target == null) {
            return;
        }
        try {
            if (e.type == null) {
                e.method.invoke(target);
            } else {
                e.method.invoke(target, event);
            }
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static Class<?> boxed(Class<?> type) {
        return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
    }

    private static class Entry {
        final WeakReference<Object> subscriber;
        final Method method;
        final String tag;
        final Class<?> type;

        Entry(Object subscriber, Method method, String tag, Class<?> type) {
            this.subscriber = new WeakReference<>(subscriber);
            this.method = method;
            this.tag = tag;
            this.type = type;
        }
    }
}
