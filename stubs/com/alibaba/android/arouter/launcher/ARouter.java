package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter (arouter-api finds its route table by scanning dex files, which a JVM does
 * not have). The route table is built from the manifest: each activity's class file is read and
 * the path of its @Route annotation (kept only in the class file, RuntimeInvisibleAnnotations)
 * taken. inject(target) runs the generated {@code <Target>$$ARouter$$Autowired}.
 */
public class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static Application application;
    private Map<String, String> routes;

    /**
     * Real ARouter throws InitException when getInstance is called before init; this stub returns
     * its instance at any time.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Real ARouter throws HandlerException for an empty path and takes the group from the path's
     * first segment; here any path, even null or empty, goes into the Postcard unchecked.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** No services are provided: always null. */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    /** Runs the target's generated Autowired injector, if it has one. */
    public void inject(Object target) {
        Class<?> cls;
        try {
            cls = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true, target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            ((ISyringe) cls.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Class name of the manifest activity whose @Route path is path, or null. */
    public synchronized String findActivity(Context context, String path) {
        // Unlike the real route table, which also holds fragments and providers from generated
        // classes, this map holds only manifest activities; it is built once, on the first lookup.
        if (routes == null) {
            routes = new HashMap<>();
            ActivityInfo[] activities;
            try {
                activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                InputStream in = ARouter.class.getClassLoader().getResourceAsStream(info.name.replace('.', '/') + ".class");
                if (in == null) {
                    continue;
                }
                try (DataInputStream data = new DataInputStream(new BufferedInputStream(in))) {
                    String routePath = routePath(data);
                    if (routePath != null) {
                        routes.put(routePath, info.name);
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("unreadable class " + info.name, e);
                }
            }
        }
        return routes.get(path);
    }

    /** Reads a class file up to its class attributes and returns the path of its @Route, or null. */
    private static String routePath(DataInputStream d) throws IOException {
        d.skipBytes(8); // magic, minor, major
        int count = d.readUnsignedShort();
        String[] utf8 = new String[count];
        for (int i = 1; i < count; i++) {
            int tag = d.readUnsignedByte();
            switch (tag) {
                case 1: utf8[i] = d.readUTF(); break;
                case 5: case 6: d.skipBytes(8); i++; break; // long, double take two slots
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: d.skipBytes(4); break;
                case 15: d.skipBytes(3); break;
                case 7: case 8: case 16: case 19: case 20: d.skipBytes(2); break;
                default: throw new IOException("bad constant pool tag " + tag);
            }
        }
        d.skipBytes(6); // access flags, this class, super class
        d.skipBytes(2 * d.readUnsignedShort()); // interfaces
        for (int part = 0; part < 2; part++) { // fields, then methods
            for (int n = d.readUnsignedShort(); n > 0; n--) {
                d.skipBytes(6); // access flags, name, descriptor
                for (int a = d.readUnsignedShort(); a > 0; a--) {
                    d.skipBytes(2);
                    d.skipBytes(d.readInt());
                }
            }
        }
        String found = null;
        for (int a = d.readUnsignedShort(); a > 0 && found == null; a--) {
            String name = utf8[d.readUnsignedShort()];
            int length = d.readInt();
            if ("RuntimeInvisibleAnnotations".equals(name) || "RuntimeVisibleAnnotations".equals(name)) {
                for (int n = d.readUnsignedShort(); n > 0 && found == null; n--) {
                    found = annotation(d, utf8);
                }
            } else {
                d.skipBytes(length);
            }
        }
        return found;
    }

    /** Reads one annotation; returns its path element if it is @Route, else null. */
    private static String annotation(DataInputStream d, String[] utf8) throws IOException {
        boolean route = ROUTE.equals(utf8[d.readUnsignedShort()]);
        String path = null;
        for (int n = d.readUnsignedShort(); n > 0; n--) {
            String element = utf8[d.readUnsignedShort()];
            String value = elementValue(d, utf8);
            if (route && "path".equals(element)) {
                path = value;
            }
        }
        return path;
    }

    /** Reads one element value; returns it if it is a string constant, else null. */
    private static String elementValue(DataInputStream d, String[] utf8) throws IOException {
        int tag = d.readUnsignedByte();
        switch (tag) {
            case 's': return utf8[d.readUnsignedShort()];
            case 'e': d.skipBytes(4); return null;
            case '@': annotation(d, utf8); return null;
            case '[':
                for (int n = d.readUnsignedShort(); n > 0; n--) {
                    elementValue(d, utf8);
                }
                return null;
            default: d.skipBytes(2); return null; // B C D F I J S Z c: one constant index
        }
    }
}
