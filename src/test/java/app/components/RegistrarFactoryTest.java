/*
 * Checks that two shared factories on RegistrarFactory build components equal to ones constructed
 * directly from the Robolectric application context.
 */
package app.components;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RegistrarFactoryTest {

    @Test
    public void sharedFactoriesBuildTheirComponentsFromTheContainer() {
        Context context = RuntimeEnvironment.getApplication();
        // The fake container answers every lookup by casting the application, so it serves only
        // types the application is an instance of; any other requested type throws
        // ClassCastException.
        ComponentContainer container = new ComponentContainer() {
            @Override
            public <T> T get(Class<T> type) {
                return type.cast(context);
            }
        };
        // Equality here is the components' own equals, not identity.
        assertEquals(new AbtRegistrar.AbtComponent(context), RegistrarFactory.abtFactory.create(container));
        assertEquals(new FirebaseInstallationsRegistrar.FirebaseInstallations(context),
                RegistrarFactory.installationsFactory.create(container));
    }
}
