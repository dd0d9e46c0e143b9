/*
 * Base list adapter that shows files from a list of LocalFileModel objects, tracks which are
 * selected, and reports selection and opening to a FileListFragment listener. Subclasses build row
 * views and call bindItem, then route row clicks to toggleSelection or openItem. Each row's view
 * id carries its position. Every notifyDataSetChanged, including the one from setChoiceMode,
 * clears all selections.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import core.lite.Model.LocalFileModel;

import java.io.File;
import java.util.ArrayList;

public abstract class LocalFileAdapter extends BaseAdapter implements AdapterChangeListener, View.OnClickListener {
	/**
	 * Backing list shared with callers through getModels; each model's selected flag holds the
	 * selection state.
	 */
	protected ArrayList<LocalFileModel> models;
	protected Context context;
	/**
	 * Receives selection and open callbacks; toggleSelection calls it without a null check, so it
	 * must be set before selection clicks.
	 */
	public FileListFragment listener;
	/**
	 * One of the ListView CHOICE_MODE constants; any mode other than single or multiple hides the
	 * checkboxes.
	 */
	protected int choiceMode;
	protected int selectedPosition;
	@Override
	public Object getItem(int i) {
		return this.models.get(i);
	}

	/**
	 * Number of models currently marked selected; reset to zero together with the flags in
	 * notifyDataSetChanged.
	 */
	private int selectedCount;

	public LocalFileAdapter(Context context, ArrayList<LocalFileModel> models) {
		super();
		this.context = context;
		this.models = models;
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public void notifyDataSetChanged() {

		// Resetting here keeps selectedCount and the cleared flags in agreement after any refresh.
		selectedCount = 0;

		for (LocalFileModel fileModel: models) {
			fileModel.selected = false;
		}

		super.notifyDataSetChanged();
	}

	public final ArrayList<LocalFileModel> getModels() {
		return models;
	}

	public final int getMode() {
		return choiceMode;
	}

	/**
	 * Uses revision as the percentage when it is positive. Otherwise the percentage comes from the
	 * file's size on disk over model.size, so 512 of 2048 bytes gives 25%. Falls back to 0% when
	 * the path is null or the file is missing or empty.
	 */
	protected final String getProgressText(LocalFileModel model) {
		return (context.getResources().getString(
				R.string.download_percents_done,
				(model.revision <= 0) ? ((model.getFullPath() != null) && (((new File(model.getFullPath())))
						.exists())
						&& ((new File(model.getFullPath())).length() != 0) ? (int)
						((new File(model.getFullPath())).length() * 100 / model.size)
						+ "%" : "0%")
						: model.revision + "%"));
	}

	protected final void bindItem(View view, int position, LocalFileModel model) {

		// Offsets the position into the id so toggleSelection and openItem can recover it:
		// position 3 gets id 1027.
		view.setId(position + 1024);
		view.setOnClickListener(this);
		CheckBox cb = view.findViewById(R.id.list_item__checkbox);
		// The checkbox is set up only for downloaded items; rows in other states leave it
		// untouched.
		if (model.status == LocalFileModel.DownloadStatus.Downloaded) {
			cb.setChecked(model.selected);
			cb.setVisibility(View.VISIBLE);
			switch (choiceMode) {
				case ListView.CHOICE_MODE_MULTIPLE:
					cb.setButtonDrawable(R.drawable.cb_48dp_multiple);
					break;
				case ListView.CHOICE_MODE_SINGLE:
					cb.setButtonDrawable(R.drawable.cb_48dp_single);
					break;
				default:
					cb.setVisibility(View.GONE);
					break;
			}
			// The checkbox takes no taps itself; selection changes go through the row's click
			// listener and toggleSelection.
			cb.setEnabled(false);
			cb.setClickable(false);
		}
		updateStatusIcon(view, model);
	}

	private void updateStatusIcon(View v, LocalFileModel model) {
		ImageView statusIcon = v.findViewById(R.id.list_item__download_done__imageview_status);
		// The marker shows only for downloaded files not yet opened; openItem hides it after the
		// first open.
		if (!model.wasOpened && model.status == LocalFileModel.DownloadStatus.Downloaded) {
			statusIcon.setImageDrawable(ContextCompat.getDrawable(
							this.context, R.drawable.ic_valid_mirror_48dp
					)
			);
			statusIcon.setVisibility(View.VISIBLE);
		} else {
			statusIcon.setVisibility(View.GONE);
		}
	}

	// adapter listener

	@Override
	public final void setChoiceMode(int choiceMode) {
		this.choiceMode = choiceMode;
		notifyDataSetChanged();
	}

	// item click

	protected final void toggleSelection(View view) {
		// Recovers the list position from the id set in bindItem.
		this.selectedPosition = view.getId() - 1024;
		LocalFileModel localFileModel = models.get(selectedPosition);
		localFileModel.selected = !localFileModel.selected;
		CheckBox cb = view.findViewById(R.id.list_item__checkbox);
		cb.setChecked(localFileModel.selected);

		// Keeps the count in step with the flag just flipped.
		if (localFileModel.selected) {
			selectedCount++;
		} else {
			selectedCount--;
		}

		// Single mode reports the new count, and multiple mode reports the toggled model with the
		// mode. Other modes notify nothing.
		if (choiceMode == ListView.CHOICE_MODE_SINGLE) {
			this.listener.onSelectionCountChanged(selectedCount);
		} else if (choiceMode == ListView.CHOICE_MODE_MULTIPLE) {
			this.listener.onItemChosen(
					localFileModel,
					choiceMode
			);
		}
	}

	protected final void openItem(View view) {
		this.selectedPosition = view.getId() - 1024;
		LocalFileModel model = models.get(selectedPosition);
		LocalFileDao dao = new LocalFileDao();
		// Persists the opened flag only the first time, then updates the model and icon so the
		// marker disappears at once.
		if (!model.wasOpened) {
			int localId = model.localId;
			// the database helper is created lazily
			if (dao.provider == null) {
				dao.provider = DatabaseProvider.getInstance(dao.context);
			}
			SQLiteDatabase database = dao.provider.getDatabase();
			if (database != null) {
				ContentValues values = new ContentValues();
				values.put("were_opened", Boolean.valueOf(true));
				database.update("files", values, "", new String[]{String.valueOf(localId)});
			}
			// The model and icon update even when no database is available.
			model.wasOpened = true;
			updateStatusIcon(view, model);
		}
		// The open is reported every time, whether or not the item was opened before.
		if (listener != null) {
			listener.onItemOpened(model);
		}
	}
}
