/*
 * Stand-in for the PreferenceFragment backport that SettingsFragment extends, which no registry
 * serves under this name. It hands on to the served com.github.machinarius:preferencefragment,
 * a support-library Fragment that inflates and binds a preference screen.
 */
package android.support.v4.preference;

public abstract class PreferenceFragment extends com.github.machinarius.preferencefragment.PreferenceFragment {
}
