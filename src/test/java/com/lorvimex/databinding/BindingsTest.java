/*
 * Inflates every generated view binding once, so a layout that cannot be inflated makes the test
 * throw.
 */
package com.lorvimex.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.lorvimex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

	@Test
	public void everyBindingInflatesItsLayout() {
		// Wrapping the application in AppTheme gives the layouts a theme to resolve their theme
		// attributes against.
		LayoutInflater inflater = LayoutInflater.from(
				new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		// The one-argument inflate attaches to no parent, so each root stands alone and only needs
		// to come back non-null.
		assertNotNull(MainMenuBinding.inflate(inflater).getRoot());
		assertNotNull(ManualBinding.inflate(inflater).getRoot());
		assertNotNull(ManualObjectBinding.inflate(inflater).getRoot());
		assertNotNull(MultiplayerMenuBinding.inflate(inflater).getRoot());
		assertNotNull(MultiplayerMenuConnectionSelectorBinding.inflate(inflater).getRoot());
		assertNotNull(MultiplayerSettingsBinding.inflate(inflater).getRoot());
		assertNotNull(Play9Binding.inflate(inflater).getRoot());
		assertNotNull(Play9altBinding.inflate(inflater).getRoot());
		assertNotNull(Play9neuBinding.inflate(inflater).getRoot());
		assertNotNull(Play16Binding.inflate(inflater).getRoot());
		assertNotNull(Play16altBinding.inflate(inflater).getRoot());
		assertNotNull(ActivityPremiumSubscriptionMultiNeuBinding.inflate(inflater).getRoot());
	}

}
