package app.overlay;

import android.content.Context;

import java.util.Objects;

import n8.v_2;

public final class ContextModule implements v_2 {

    public final ContextModuleProvider module;

    public ContextModule(ContextModuleProvider module) {
        this.module = module;
    }

    /**
     * Fails fast with NullPointerException when the module holds no context; zza applies the same
     * check.
     */
    public final Context get() {
        Context context = this.module.context;
        Objects.requireNonNull(
                context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public final Object zza() {
        Context context = this.module.context;
        Objects.requireNonNull(
                context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
