/*
 * Firebase ComponentFactory that uses a stored kind code to pick which registrar builds the
 * component; two shared instances cover kind 0 and kind 1.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class RegistrarFactory implements ComponentFactory {

    public static final RegistrarFactory abtFactory =
            new RegistrarFactory(0);
    public static final RegistrarFactory installationsFactory =
            new RegistrarFactory(1);
    // 0 builds the A/B testing component, any other value the installations component
    public final int kind;

    public RegistrarFactory(int registrarName) {
        this.kind = registrarName;
    }

    @Override
    public final Object create(ComponentContainer container) {
        // The switch is evaluated on every create call, and each call hands the same container to
        // the chosen registrar's a method.
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }
}
