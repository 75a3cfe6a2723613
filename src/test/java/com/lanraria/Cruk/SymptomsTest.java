/*
 * Checks the symptom pages a hotspot leads to: the part's list for each gender, the detail page a
 * row loads into a web view, how its links open outside the app and are logged, and the last row's
 * jump to the general tab.
 */
package com.lanraria.Cruk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SymptomsTest extends AppHost {

	/** The text a list row shows. */
	static String row(SymptomsLists list, int position) {
		// Builds the row afresh through the adapter, with no view to reuse, and reads its symptom
		// label.
		View row = list.getListAdapter().getView(position, null, list.getListView());
		return ((TextView) row.findViewById(R.id.lblSymptoms)).getText().toString();
	}

	SymptomsDetail openRow(SymptomsLists list, int position) {
		shadowOf(list.getListView()).performItemClick(position);
		idle();
		return (SymptomsDetail) page(FirstTabGroup.group, "show_symptom_detail");
	}

	String firstLink(String asset) throws Exception {
		try (InputStream in = home.getAssets().open(asset)) {
			// The \A delimiter makes Scanner return the whole asset as one token; an empty asset
			// throws on next(), and one with no href throws on group().
			Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(new Scanner(in).useDelimiter("\\A").next());
			link.find();
			return link.group(1);
		}
	}

	@Test
	public void forwardOpensThePartsSymptomList() {
		SymptomsLists list = openList(R.id.hsMouth);
		String[] rows = home.getResources().getStringArray(R.array.women1);
		ListView listView = list.getListView();
		assertTrue(listView.isShown());
		assertEquals(rows.length, listView.getAdapter().getCount());
		assertEquals(rows[0], row(list, 0));
		// While the list is open, the first tab's icon shows the unselected body-view drawable.
		assertImage(R.drawable.femalemodelmouth, list.symptomImage);
		assertImage(R.drawable.menubodyview, FirstTabGroup.group.imgTab1);
	}

	@Test
	public void rowOpensItsPageAndLinksOpenOutside() throws Exception {
		SymptomsLists list = openList(R.id.hsMouth);
		String symptom = row(list, 0);
		SymptomsDetail detail = openRow(list, 0);
		// The detail page is named by the fdetail1 entry at the row's index and is loaded from the
		// female asset folder.
		String page = home.getResources().getStringArray(R.array.fdetail1)[0];
		WebView web = detail.webView;
		assertTrue(web.isShown());
		assertEquals("file:///android_asset/female/" + page + ".html", shadowOf(web).getLastLoadedUrl());

		String link = firstLink("female/" + page + ".html");
		// The client claims the link by returning true and opens it in an outside view intent
		// instead, logging a click-through as Female -> Mouth -> row.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
		Intent outside = started();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals(link, outside.getDataString());
		assertEquals("[{Gender=Female, Symptom=Female -> Mouth -> " + symptom + "}]",
				logged("Click throughs").toString());
	}

	@Test
	public void videoLinksAreLoggedAsVideosPlayed() throws Exception {
		endClip();
		model().btnGender.performClick();
		SymptomsLists list = openList(R.id.hsChest);
		SymptomsDetail detail = openRow(list, 0);
		assertEquals("file:///android_asset/male/chest1m.html", shadowOf(detail.webView).getLastLoadedUrl());
		shadowOf(detail.webView).getWebViewClient().shouldOverrideUrlLoading(detail.webView,
				"http://www.youtube.com/results?search_query=spot+cancer+early");
		assertEquals(1, logged("Video played").size());
	}

	@Test
	public void lastRowSwitchesToGeneralSymptoms() {
		// Skin's list ends with a General symptoms row, which switches to the second tab's root
		// instead of opening a detail page.
		SymptomsLists list = openList(R.id.hsSkin);
		int last = list.getListAdapter().getCount() - 1;
		assertEquals("General symptoms", row(list, last));
		shadowOf(list.getListView()).performItemClick(last);
		idle();
		assertEquals(1, home.getTabHost().getCurrentTab());
		assertTrue(shown(page(SecondTabGroup.group, "GeneralViewActivity"), R.id.generalHelp));
	}

	@Test
	public void maleAndFemaleListsOfOnePartDiffer() {
		SymptomsLists female = openList(R.id.hsChest);
		assertEquals(home.getResources().getStringArray(R.array.women3)[0], row(female, 0));
		// The list is popped first so that the gender can be switched; openList then ends the male
		// intro that the switch plays.
		FirstTabGroup.group.back();
		model().btnGender.performClick();
		SymptomsLists male = openList(R.id.hsChest);
		assertImage(R.drawable.malemodelchest, male.symptomImage);
		assertEquals(home.getResources().getStringArray(R.array.men3)[0], row(male, 0));
	}

	@Test
	public void aRowWithoutAPageShowsTheFallbackPage() {
		// The page is started directly with extras that no row yields; the expected result is the
		// same male chest page, even for a female request.
		Intent intent = new Intent(home, SymptomsDetail.class).putExtra("isMale", false)
				.putExtra("selectedIndex", 1).putExtra("detailIndex", 9);
		SymptomsDetail detail = (SymptomsDetail) FirstTabGroup.group.getLocalActivityManager()
				.startActivity("show_symptom_detail", intent).getContext();
		assertEquals("file:///android_asset/male/chest1m.html", shadowOf(detail.webView).getLastLoadedUrl());
	}
}
