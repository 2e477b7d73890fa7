/*
 * Drives the app under Robolectric from its launcher intent through the tab host, category and
 * favourite lists, both readers and the rate dialog, checking screen text, database rows and
 * started intents. Helpers build the main activity into main, switch tabs and idle the looper,
 * render list rows, open readers past their delay, and read pager pages and favourite icons.
 * favorite and count open the same database file the app uses, so writes on either side show on
 * the other. start must run before tab, and nextStarted consumes started intents one at a time in
 * order.
 */
package com.dallavan.lovequotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.dallavan.lovequotes.helpers.DatabaseCopyHelper;
import com.dallavan.lovequotes.helpers.StoryRepository;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of ../shared/JOBS.md, each through the app as it starts from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	Context app = RuntimeEnvironment.getApplication();
	/**
	 * Set by start, so tab and every test that uses main need start, directly or through
	 * readCategory, to have run first.
	 */
	ActivityMain main;

	/**
	 * Builds from the package's launcher intent rather than an explicit one, so the component
	 * check proves the manifest's launcher entry is ActivityMain; setup takes it through create,
	 * start and resume.
	 */
	ActivityController<ActivityMain> start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ActivityMain.class.getName(), launch.getComponent().getClassName());
		ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, launch).setup();
		main = controller.get();
		return controller;
	}

	/**
	 * Idles the main looper after switching, so work posted by the tab change runs before the
	 * tab's child activity is fetched by its tag.
	 */
	Activity tab(String tag) {
		main.getTabHost().setCurrentTabByTag(tag);
		shadowOf(Looper.getMainLooper()).idle();
		return main.getLocalActivityManager().getActivity(tag);
	}

	/**
	 * Renders every position afresh with a null convertView, so the texts reflect the adapter's
	 * data rather than what the list has laid out.
	 */
	static List<String> rows(ListView list, int viewId) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(viewId)).getText().toString());
		}
		return texts;
	}

	/**
	 * Passes position as both position and id, with a freshly built row as the view, so listeners
	 * that read either one act as on a real tap.
	 */
	static void click(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/**
	 * Returns and removes the oldest intent not yet consumed, or null when none remain.
	 */
	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens a reader with the intent the app started and waits out its 1 s waiting screen. */
	<T extends Activity> ActivityController<T> read(Class<T> reader, Intent started) {
		assertEquals(reader.getName(), started.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(reader, started).setup();
		// Before the delay the pager is not yet in the view tree, which shows the waiting screen
		// is up.
		assertNull(controller.get().findViewById(R.id.viewPagerContent));
		// Moves the main looper's clock on one second so the posted switch to the content layout
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return controller;
	}

	/**
	 * Row 0 is Missing You and row 1 is Sweet Words, in the order job03 checks.
	 */
	ActivityReading readCategory(int row) {
		start();
		click((ListView) tab("categori").findViewById(R.id.listViewCategori), row);
		return read(ActivityReading.class, nextStarted()).get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * instantiateItem creates or returns the fragment for that position, whose view is a WebView;
	 * the HTML is the last data passed to loadDataWithBaseURL.
	 */
	static String page(Activity reader, int position) {
		ViewPager pager = (ViewPager) reader.findViewById(R.id.viewPagerContent);
		Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
		return shadowOf((WebView) fragment.getView()).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Gives the drawable resource id the button's image was made from, for comparison with
	 * R.drawable ids.
	 */
	static int icon(Activity activity) {
		ImageButton button = (ImageButton) activity.findViewById(R.id.btnFavorite);
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	SQLiteDatabase db() {
		return app.openOrCreateDatabase(AppConstants.DB_NAME, SQLiteDatabase.OPEN_READWRITE, null);
	}

	/**
	 * Fails unless the next started intent is a chooser wrapping a text/plain send, then returns
	 * the send's text.
	 */
	String sharedText() {
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	/**
	 * Sets the flag in Qoutes and adds a Favorite row for the quote, both keyed by category id and
	 * quote id.
	 */
	void favorite(int categoriID, int id) {
		StoryRepository repository = new StoryRepository(app);
		SQLiteDatabase database = db();
		repository.updateFavoritedStory(database, categoriID, id, true);
		repository.insertFavoritedStory(database, categoriID, id);
	}

	/**
	 * Returns the first column of the first row as an int, so it also reads the isFavorited flag,
	 * not only counts.
	 */
	int count(String sql) {
		return (int) android.database.DatabaseUtils.longForQuery(db(), sql, null);
	}

	@Test
	public void job01_startShowsTitleButtonsAndTwoTabs() {
		start();
		assertEquals("Love Qoutes", text(main, R.id.lbl_main_title));
		assertNotNull(main.findViewById(R.id.btnHome));
		assertNotNull(main.findViewById(R.id.btnShare));
		for (int i = 0; i < 2; i++) {
			TextView title = (TextView) main.getTabHost().getTabWidget().getChildAt(i).findViewById(android.R.id.title);
			assertEquals(i == 0 ? "Categories" : "Favorited", title.getText().toString());
			assertEquals(18f, title.getTextSize(), 0.01f);
		}
		// The categori tab is current after start, so its activity exists at once, while favorite
		// exists only after tab switches to it.
		assertTrue(main.getLocalActivityManager().getActivity("categori") instanceof ActivityCategori);
		assertTrue(tab("favorite") instanceof ActivityFavorite);
	}

	@Test
	public void job02_firstRunCopiesTheBundledDatabaseOnceAndUpgradeCopiesAgain() throws Exception {
		File file = app.getDatabasePath(AppConstants.DB_NAME);
		// Each test gets a fresh data folder, so no database exists before the copy.
		assertFalse(file.exists());
		DatabaseCopyHelper helper = new DatabaseCopyHelper(app);
		helper.createDataBase();
		// Sized from the copied file; reading -1 after readFully shows the asset is exactly that
		// long, so the byte comparison covers the whole asset.
		byte[] bundled = new byte[(int) file.length()];
		java.io.InputStream asset = app.getAssets().open(AppConstants.DB_NAME);
		new java.io.DataInputStream(asset).readFully(bundled);
		assertEquals(-1, asset.read());
		assertArrayEquals(bundled, Files.readAllBytes(file.toPath()));

		start();
		favorite(1, 1);
		// A second createDataBase keeps the Favorite row written above, so it copies only when the
		// file is missing, while onUpgrade from 1 to 2, given no database handle, writes the
		// bundled bytes over it.
		helper.createDataBase();
		assertEquals(1, count("select count(*) from Favorite"));
		helper.onUpgrade(null, 1, 2);
		assertArrayEquals(bundled, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void job03_categoryListInOrderWithCounts() {
		start();
		ListView list = (ListView) tab("categori").findViewById(R.id.listViewCategori);
		// The order is the app's own, not alphabetical, and each count shows as its number
		// followed by Qoutes.
		assertEquals(java.util.Arrays.asList("Missing You", "Sweet Words", "Romantic"), rows(list, R.id.txtCategoriTitle));
		assertEquals(java.util.Arrays.asList("2 Qoutes", "3 Qoutes", "3 Qoutes"), rows(list, R.id.txtNumber));
	}

	@Test
	public void job04_searchFiltersAndClosingShowsAll() {
		start();
		Activity categories = tab("categori");
		ListView list = (ListView) categories.findViewById(R.id.listViewCategori);
		SearchView search = (SearchView) categories.findViewById(R.id.searchViewCategori);
		search.setIconified(false);
		// Matching ignores case and finds text inside the name, as WOR finds Sweet Words, and it
		// filters with or without submit.
		search.setQuery("WOR", false);
		assertEquals(java.util.Arrays.asList("Sweet Words"), rows(list, R.id.txtCategoriTitle));
		search.setQuery("rom", true);
		assertEquals(java.util.Arrays.asList("Romantic"), rows(list, R.id.txtCategoriTitle));
		// The close button is looked up by name in the android package, having no public R
		// constant; clicking it restores all three rows.
		search.findViewById(app.getResources().getIdentifier("search_close_btn", "id", "android")).performClick();
		assertEquals(3, list.getAdapter().getCount());
	}

	/**
	 * Copy and share drop the stored line breaks, seen as <br/> in the page, without adding
	 * spaces, so the words join as long,but and itevery.
	 */
	static final String MISSING_YOU_1 = "The distance is long,but my heart walks itevery night.";

	@Test
	public void job05_readingACategoryPagesItsQuotes() {
		start();
		// Missing You has CategoriID 3, so favouriting its quote 2 lights the icon on page 2 only;
		// start runs again inside readCategory on the same database.
		favorite(3, 2);
		ActivityReading reader = readCategory(0);
		assertEquals("1/2", text(reader, R.id.txtNumStories));
		String first = page(reader, 0);
		// Each page is a full HTML document linking the bundled stylesheet, with the quote in a
		// paragraph.
		assertTrue(first, first.contains("<link rel=\"stylesheet\" href=\"css/common.css\">"));
		assertTrue(first, first.contains("<p>The distance is long,<br/>but my heart"));
		assertTrue(page(reader, 1).contains("<p>Every star tonight"));
		assertEquals(R.drawable.bnt_favorite_disable, icon(reader));
		((ViewPager) reader.findViewById(R.id.viewPagerContent)).setCurrentItem(1);
		// The counter and the icon both follow the current page's quote when the page changes.
		assertEquals("2/2", text(reader, R.id.txtNumStories));
		assertEquals(R.drawable.bnt_favorite, icon(reader));
	}

	@Test
	public void job06_copyPutsTheQuoteWithoutBreaksOnTheClipboard() {
		ActivityReading reader = readCategory(0);
		reader.findViewById(R.id.btnCopy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(MISSING_YOU_1, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The toast uses its own layout, so its text is read from txtToast.
		assertEquals("Copied Qoutes content!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txtToast)).getText().toString());
	}

	@Test
	public void job07_shareStorySendsTheQuote() {
		ActivityReading reader = readCategory(0);
		reader.findViewById(R.id.btnShareStory).performClick();
		assertEquals(MISSING_YOU_1, sharedText());
	}

	@Test
	public void job08_shareTheAppFromMainAndReader() {
		String message = "This is very good application, it's have many romantic and lovely Qoutes...";
		// readCategory leaves main set, so the main screen's share button sends the same fixed
		// message as the reader's.
		ActivityReading reader = readCategory(1);
		main.findViewById(R.id.btnShare).performClick();
		assertEquals(message, sharedText());
		reader.findViewById(R.id.btnShare).performClick();
		assertEquals(message, sharedText());
	}

	@Test
	public void job09_favouriteButtonFlipsTheDatabaseAndIcon() {
		// Row 1, Sweet Words, shows the quote with CategoriID 1 and id 1 on its first page, as the
		// queries below assume.
		ActivityReading reader = readCategory(1);
		String stored = "select isFavorited from Qoutes where CategoriID=1 and id=1";
		String rows = "select count(*) from Favorite where CategoriID=1 and QID=1";
		// One tap sets the flag and adds one Favorite row; a second tap clears both, and the icon
		// follows each time.
		reader.findViewById(R.id.btnFavorite).performClick();
		assertEquals(1, count(stored));
		assertEquals(1, count(rows));
		assertEquals(R.drawable.bnt_favorite, icon(reader));
		reader.findViewById(R.id.btnFavorite).performClick();
		assertEquals(0, count(stored));
		assertEquals(0, count(rows));
		assertEquals(R.drawable.bnt_favorite_disable, icon(reader));
	}

	/**
	 * Sorted so the checks do not rest on the list's own order.
	 */
	List<String> favouriteRows(Activity favorites) {
		List<String> texts = rows((ListView) favorites.findViewById(R.id.listViewStory), R.id.txtCategoriTitle);
		java.util.Collections.sort(texts);
		return texts;
	}

	@Test
	public void job10_favouritesListIsReadEachTimeTheTabOpens() {
		start();
		Activity favorites = tab("favorite");
		// With no favourites the tab shows a layout without the list but with a back button.
		assertNull(favorites.findViewById(R.id.listViewStory));
		assertNotNull(favorites.findViewById(R.id.btnBack));
		// Leaving and returning makes the tab read the database again, so favourites added while
		// away appear.
		tab("categori");
		favorite(1, 1);
		favorite(3, 2);
		favorites = tab("favorite");
		// 3/2 is Every star tonight and 1/1 is You make every...; both fit a cut at the first
		// space from index 10 on: the space at 10 gives Every star, the one at 14 gives You make
		// every.
		assertEquals(java.util.Arrays.asList("Every star...", "You make every..."), favouriteRows(favorites));
	}

	@Test
	public void job11_deleteIconRemovesTheFavouriteAndTheLastShowsTheEmptyLayout() {
		start();
		favorite(1, 1);
		favorite(3, 2);
		Activity favorites = tab("favorite");
		ListView list = (ListView) favorites.findViewById(R.id.listViewStory);
		for (int left = 1; left >= 0; left--) {
			// Deletes row 0 each pass; each delete at once removes the Favorite row, clears the
			// flag and shrinks the adapter, and the last one swaps in the empty layout with its
			// banner.
			list.getAdapter().getView(0, null, list).findViewById(R.id.imgDelete).performClick();
			assertEquals(left, count("select count(*) from Favorite"));
			assertEquals(left, count("select count(*) from Qoutes where isFavorited=1"));
			assertEquals(left, list.getAdapter().getCount());
		}
		assertNull(favorites.findViewById(R.id.listViewStory));
		assertNotNull(favorites.findViewById(R.id.advBanneView));
	}

	/**
	 * Expects the reader started for result with request code 2, checks its counter and lit icon,
	 * then unfavourites that quote with one tap.
	 */
	ActivityController<ActivityReadingFavoriteStory> readFavorite(Activity favorites, int row, String counter) {
		click((ListView) favorites.findViewById(R.id.listViewStory), row);
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(favorites).getNextStartedActivityForResult();
		assertEquals(2, started.requestCode);
		ActivityController<ActivityReadingFavoriteStory> reader = read(ActivityReadingFavoriteStory.class, started.intent);
		assertEquals(counter, text(reader.get(), R.id.txtNumStories));
		assertEquals(R.drawable.bnt_favorite, icon(reader.get()));
		reader.get().findViewById(R.id.btnFavorite).performClick();
		assertEquals(R.drawable.bnt_favorite_disable, icon(reader.get()));
		return reader;
	}

	@Test
	public void job12_readFavouritesAndTheListFollowsWhatTheReaderReports() {
		start();
		favorite(1, 1);
		favorite(3, 2);
		Activity favorites = tab("favorite");
		click((ListView) favorites.findViewById(R.id.listViewStory), 0);
		// Built without idling, the reader is still on its waiting screen, where back finishes it
		// and reports FavoriteIsEmpty false.
		Activity waiting = Robolectric.buildActivity(ActivityReadingFavoriteStory.class, shadowOf(favorites).getNextStartedActivityForResult().intent).setup().get();
		waiting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(waiting.isFinishing());
		assertFalse(shadowOf(waiting).getResultIntent().getBooleanExtra("FavoriteIsEmpty", true));
		// Tapping row 1 opens at 2/2, so the reader pages through all favourites and starts at the
		// tapped one.
		ActivityReadingFavoriteStory reader = readFavorite(favorites, 1, "2/2").get();
		reader.findViewById(R.id.btnBack).performClick();
		assertTrue(reader.isFinishing());
		Intent result = shadowOf(reader).getResultIntent();
		assertFalse(result.getBooleanExtra("FavoriteIsEmpty", true));
		// Delivers the reader's result to the list by hand; the list then drops the unfavourited
		// quote.
		shadowOf(favorites).receiveResult(reader.getIntent(), shadowOf(reader).getResultCode(), result);
		assertEquals(1, ((ListView) favorites.findViewById(R.id.listViewStory)).getAdapter().getCount());

		// Unfavouriting the last quote makes back report FavoriteIsEmpty true, the list switches
		// to its empty layout and the Favorite table is empty.
		reader = readFavorite(favorites, 0, "1/1").get();
		reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(reader.isFinishing());
		result = shadowOf(reader).getResultIntent();
		assertTrue(result.getBooleanExtra("FavoriteIsEmpty", false));
		shadowOf(favorites).receiveResult(reader.getIntent(), shadowOf(reader).getResultCode(), result);
		assertNull(favorites.findViewById(R.id.listViewStory));
		assertEquals(0, count("select count(*) from Favorite"));
	}

	/**
	 * Idles after the tap so the button's handler runs before the dialog is checked as closed.
	 */
	void answer(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Please rate 5 stars"));
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void job13_rateDialogFromBackKeyOrHome() {
		start();
		Activity favorites = tab("favorite");
		// Back on main opens the rate dialog even with the favourite tab current; the positive
		// answer opens APP_URL and finishes the tab's activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(AlertDialog.BUTTON_POSITIVE);
		Intent store = nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(AppConstants.APP_URL, store.getDataString());
		assertTrue(favorites.isFinishing());

		// A new start replaces main; the negative answer starts nothing yet still finishes the
		// current tab, and btnHome asks the same question and finishes main itself.
		start();
		Activity categories = tab("categori");
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertNull(nextStarted());
		assertTrue(categories.isFinishing());

		main.findViewById(R.id.btnHome).performClick();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void job14_backButtonsAndKeysClose() {
		ActivityReading reader = readCategory(0);
		reader.findViewById(R.id.btnBack).performClick();
		assertTrue(reader.isFinishing());
		// Reopens a reader with the same intent; a key other than back leaves it open.
		reader = read(ActivityReading.class, reader.getIntent()).get();
		reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(reader.isFinishing());
		reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(reader.isFinishing());

		// main is still set from readCategory, so the favourite tab can be reached.
		Activity favorites = tab("favorite");
		favorites.findViewById(R.id.btnBack).performClick();
		assertTrue(favorites.isFinishing());
	}

	@Test
	public void job15_adsLoadAndFollowTheirScreens() {
		ActivityController<ActivityMain> controller = start();
		tab("favorite");
		click((ListView) tab("categori").findViewById(R.id.listViewCategori), 0);
		ActivityController<ActivityReading> reader = read(ActivityReading.class, nextStarted());
		// Both tabs and the reader must inflate their banner as AdView.
		for (Activity activity : new Activity[] { main.getLocalActivityManager().getActivity("categori"),
				main.getLocalActivityManager().getActivity("favorite"), reader.get() }) {
			assertTrue(activity.findViewById(R.id.advBanneView) instanceof com.google.android.gms.ads.AdView);
		}
		// Runs any ad callbacks posted to the main looper, then cycles both activities through
		// pause, resume, stop and destroy so their ad lifecycle calls run.
		shadowOf(Looper.getMainLooper()).idle();
		reader.pause().resume().pause().stop().destroy();
		controller.pause().resume().pause().stop().destroy();
	}
}
