/*
 * Checks the body-view page: the preview a hotspot opens, its titles and close-ups for each
 * gender, and the clips and images of the gender and rotate buttons. Each test ends the intro clip
 * first, because until then the hotspots are hidden and the buttons disabled.
 */
package com.lanraria.Cruk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

public class ModelViewTest extends AppHost {

	@Test
	public void hotspotOpensItsPreviewAndCloseHidesIt() {
		endClip();
		ModelView model = model();
		model.btnhsMouth.performClick();
		assertEquals("Mouth", model.txtPreviewTitle.getText());
		assertTrue(model.imgPreviewBg.isShown() && model.previewImage.isShown() && model.btnForward.isShown());
		assertImage(R.drawable.previewhotspot2, model.imgPreviewBg);
		assertImage(R.drawable.femalemouth, model.previewImage);

		// A touch down alone switches the preview background to its selected drawable, before any
		// up or click.
		model.btnForward.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertImage(R.drawable.previewhotspotselected2, model.imgPreviewBg);

		model.btnClose.performClick();
		assertFalse(model.imgPreviewBg.isShown() || model.txtPreviewTitle.isShown() || model.btnClose.isShown());
	}

	@Test
	public void previewTitlesAndCloseUpsFollowThePartAndGender() {
		endClip();
		ModelView model = model();
		String[] titles = { "Throat & Neck", "Chest & Breast", "Stomach & Abdomen", "Genitals & Groin", "Skin" };
		View[] hotspots = { model.btnhsNeck, model.btnhsChest, model.btnhsStomach, model.btnhsGenital, model.btnhsSkin };
		for (int i = 0; i < titles.length; i++) {
			hotspots[i].performClick();
			assertEquals(titles[i], model.txtPreviewTitle.getText());
		}
		// After the Skin hotspot, the last one tapped, the close-up image is left invisible.
		assertEquals(View.INVISIBLE, model.previewImage.getVisibility());

		// Switching to male plays the male intro, so the clip is ended again before the hotspot is
		// tapped; the same part is titled differently for each gender.
		model.btnGender.performClick();
		endClip();
		model.btnhsChest.performClick();
		assertEquals("Chest", model.txtPreviewTitle.getText());
		assertImage(R.drawable.malechest, model.previewImage);
	}

	@Test
	public void genderPlaysTheMaleIntroOnlyOnTheFirstSwitch() {
		endClip();
		ModelView model = model();
		// The first switch to male loads the male intro clip, locks the buttons and hides the
		// hotspots until that clip ends.
		model.btnGender.performClick();
		assertTrue(FirstTabGroup.group.isMale);
		assertImage(R.drawable.male_model_front, model.imgModel);
		assertEquals("android.resource://com.lanraria.Cruk/" + R.raw.male_full_320,
				shadowOf(model.videoView).getVideoURIString());
		assertFalse(model.btnRotate.isEnabled() || model.btnGender.isEnabled() || model.btnHelp.isEnabled());
		assertEquals(View.INVISIBLE, model.btnhsMouth.getVisibility());
		endClip();
		assertTrue(model.btnGender.isEnabled() && model.btnhsMouth.isShown());

		// Later switches, in either direction, change the image at once with no clip, leaving the
		// buttons and hotspots usable.
		model.btnGender.performClick();
		assertFalse(FirstTabGroup.group.isMale);
		assertImage(R.drawable.female_model_front, model.imgModel);
		assertTrue(model.btnhsMouth.isShown());

		model.btnGender.performClick();
		assertTrue(model.btnGender.isEnabled() && model.btnhsMouth.isShown());
		assertImage(R.drawable.male_model_front, model.imgModel);
		// One event is logged per model shown: the female view at start plus one for each switch.
		assertEquals("[{Gender=Female}, {Gender=Male}, {Gender=Female}, {Gender=Male}]",
				logged("Model page viewed").toString());
	}

	@Test
	public void rotateShowsTheOtherSideWhenItsClipEnds() {
		endClip();
		ModelView model = model();
		// Rotate plays the front-to-back clip and stays disabled until it ends; only then is the
		// back image shown, with just the back hotspot.
		model.btnRotate.performClick();
		assertEquals("android.resource://com.lanraria.Cruk/" + R.raw.female_f2b_320,
				shadowOf(model.videoView).getVideoURIString());
		assertFalse(model.btnRotate.isEnabled());
		endClip();
		assertImage(R.drawable.female_model_back, model.imgModel);
		assertTrue(model.btnhsBack.isShown() && model.btnRotate.isEnabled());
		assertFalse(model.btnhsMouth.isShown() || model.btnhsSkin.isShown());

		model.btnRotate.performClick();
		endClip();
		assertImage(R.drawable.female_model_front, model.imgModel);
		assertTrue(model.btnhsMouth.isShown() && model.btnhsSkin.isShown());
		assertFalse(model.btnhsBack.isShown());
	}

	@Test
	public void rotatingTheMaleModelShowsTheMaleBack() {
		endClip();
		ModelView model = model();
		model.btnGender.performClick();
		endClip();
		model.btnRotate.performClick();
		// The rotate clip, the back image and the back hotspot's close-up all follow the chosen
		// gender.
		assertEquals("android.resource://com.lanraria.Cruk/" + R.raw.male_f2b_320,
				shadowOf(model.videoView).getVideoURIString());
		endClip();
		assertImage(R.drawable.male_model_back, model.imgModel);
		model.btnhsBack.performClick();
		assertEquals("Backside", model.txtPreviewTitle.getText());
		assertImage(R.drawable.maleback, model.previewImage);
	}
}
