package com.xmiles.sceneadsdk.adcore.core;

import com.xmiles.sceneadsdk.keeplive.d;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's SceneAdParams (the real SDK is not available). The builder keeps the
 * one-letter setters the app calls; each stores its value under its own name.
 */
public class SceneAdParams {

    private final Map<String, Object> values;
    /** Set by reflection when the user came from a paid channel. */
    private boolean needKeeplive;

    private SceneAdParams(Map<String, Object> values) {
        this.values = values;
    }

    /** The app's install channel, as the app sets it with builder p. */
    public String getChannel() {
        return (String) values.get("p");
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder F(boolean v) { return put("F", v); }
        public Builder b0(int v) { return put("b0", v); }
        public Builder A(String v) { return put("A", v); }
        public Builder q(String v) { return put("q", v); }
        public Builder I(String v) { return put("I", v); }
        public Builder J(String v) { return put("J", v); }
        public Builder K(String v) { return put("K", v); }
        public Builder j(String v) { return put("j", v); }
        public Builder l(String v) { return put("l", v); }
        public Builder t(String v) { return put("t", v); }
        public Builder h0(String v) { return put("h0", v); }
        public Builder p(String v) { return put("p", v); }
        public Builder e(String v) { return put("e", v); }
        public Builder f(int v) { return put("f", v); }
        public Builder c(String v) { return put("c", v); }
        public Builder a(String v) { return put("a", v); }
        public Builder N(String v) { return put("N", v); }
        public Builder Z(boolean v) { return put("Z", v); }
        public Builder z0(String v) { return put("z0", v); }
        public Builder O(String v) { return put("O", v); }
        public Builder E0(String v) { return put("E0", v); }
        public Builder s0(String v) { return put("s0", v); }
        public Builder k0(String v) { return put("k0", v); }
        public Builder i0(r v) { return put("i0", v); }
        public Builder c0(String v) { return put("c0", v); }
        public Builder d0(Object v) { return put("d0", v); }
        public Builder e0(d.e v) { return put("e0", v); }
        public Builder n(boolean v) { return put("n", v); }
        public Builder k(Class<?> v) { return put("k", v); }
        public Builder w(boolean v) { return put("w", v); }
        public Builder Y(boolean v) { return put("Y", v); }
        public Builder o(boolean v) { return put("o", v); }
        public Builder j0(SceneAdSdk.e v) { return put("j0", v); }

        public SceneAdParams m() {
            return new SceneAdParams(new HashMap<>(values));
        }
    }
}
