/*
 * Runs downloads as an Android service. Start intents either queue a new remote file, resume a
 * stored local file from a byte offset, or shut everything down. Bound clients register a reply
 * Messenger and can send cancel requests. A DownloadManager owns the executor and a futures map
 * keyed by local id. This service is both the manager's listener and its progress handler's
 * callback, and turns each event into a Message copied to every registered client. Entries in the
 * futures map mark downloads in progress and are removed on completion, failure or cancel.
 */
package app.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import core.lite.Model.FileModel;
import core.lite.Model.LocalFileModel;

import java.util.ArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

/**
 * onCreate must run before any start command or client message, because it creates the manager and
 * the client list.
 */
public class DownloadService extends Service implements DownloadListener {
	private final Messenger messenger=new Messenger(new IncomingHandler());
	private DownloadManager downloadManager;
	private ArrayList<Messenger> clients;
	/**
	 * Passed to the DownloadManager constructor in onCreate, together with an unbounded
	 * LinkedBlockingQueue.
	 */
	private static final TimeUnit timeUnit = TimeUnit.HOURS;
	/**
	 * Set from each start intent's SaveToMemory extra. Zero means no location has been chosen yet,
	 * and checkStorage then loads the stored one.
	 */
	private int storageLocation;
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that builds the
	 * service instance.
	 */
	final class IncomingHandler extends Handler {
		private DownloadService service;
		private IncomingHandler() {
			super();
			service = DownloadService.this;
		}

		@Override
		public final void handleMessage(Message msg) {
			switch(msg.what) {
				// register client
				case 10:
					try {
						// msg.replyTo is the client's Messenger. Duplicates are not checked, so a
						// client that registers twice receives each broadcast twice.
						service.clients.add(msg.replyTo);
					}
					catch(Exception e) {
					}
					break;
				// unregister client
				case 11:
					try {
						service.clients.remove(msg.replyTo);
					}
					catch(Exception e) {
					}
					break;
				default:
					switch(msg.what) {
						case 0: {
							downloadManager.cancel(msg.arg1);
							break;
						}
						// cancel a running download
						case 1: {
							// The future is removed before it is cancelled, so the id no longer
							// counts as in progress. The listener is told only when a future
							// existed, and arg2 is passed back as the list position.
							final DownloadManager manager = service.downloadManager;
							final int localId = msg.arg1;
							Future<Void> future = manager.futures.get(localId);
							manager.futures.delete(localId);
							if (future != null) {
								// cancel(true) interrupts the task's thread if the task is already
								// running.
								future.cancel(true);
								if (manager.listener != null) {
									manager.listener.notifyCancelled(localId, msg.arg2);
								}
							}
							break;
						}
					}
					break;
			}
		}
	}

	@Override
	public void onCreate() {
		downloadManager = new DownloadManager(timeUnit,new LinkedBlockingQueue<Runnable>());
		downloadManager.listener=this;
		downloadManager.progressHandler.callback=this;
		clients=new ArrayList<>();
	}
	
	/**
	 * Queues a file or resume a pending file to be downloaded
	 */
	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) {
		if(intent == null) return START_NOT_STICKY;
		
		else if(intent.getExtras() == null) return START_NOT_STICKY;

		final Bundle extras = intent.getExtras();
		this.storageLocation= extras.getInt("SaveToMemory");
		
		
		// A BytesDownloaded extra marks a resume of an existing LocalFileModel record from that
		// byte offset.
		if(extras.containsKey("BytesDownloaded")) {
			final LocalFileModel localFile = extras.getParcelable("DownloadItem");
			Assert.assertNotNull(localFile);
			final LocalFileDao dao = new LocalFileDao();
			
			if(checkStorage(localFile.size,localFile.localId)) {
	
				//si ya estaba en curso, entonces no hare nada.
				if(downloadManager.futures.get(localFile.localId)==null) {
					if(!downloadManager.enqueue(localFile,this.storageLocation,extras.getLong("BytesDownloaded"))){
						dao.updateStatus(localFile.localId, LocalFileModel.DownloadStatus.Error.code);
						notifyFailed(localFile.localId);
					}
					else if(downloadManager.futures.size() >= 2) {
						//queue as pending
						dao.updateStatus(localFile.localId, LocalFileModel.DownloadStatus.Pending.code);
					}
					else {
						dao.updateStatus(localFile.localId, LocalFileModel.DownloadStatus.Downloading.code);
					}
				}
			}
			else {
				// For a known id, checkStorage has already stored Error and broadcast a failure.
				// The record is then rewritten as Paused.
				localFile.status= LocalFileModel.DownloadStatus.Paused;
				dao.updateStatus(localFile.localId, LocalFileModel.DownloadStatus.Paused.code);
			}
		}
		else if(extras.containsKey("BytesDownloaded") || extras.containsKey("shutdownService")) {
			// This branch is reached only without BytesDownloaded, so only shutdownService acts
			// here. All downloads are cancelled before the service stops.
			if(extras.containsKey("shutdownService")) {
				downloadManager.cancelAll();
				stopSelf();
			}
		}
		else {
			final FileModel remoteFile = extras.getParcelable("DownloadItem");
			Assert.assertNotNull(remoteFile);
			
			// Passing null skips checkStorage's status update and toast, since no local record
			// exists yet.
			if(checkStorage(remoteFile.size,null)) {
				final DownloadManager manager = downloadManager;
				final LocalFileModel model = new LocalFileModel();
				model.fileId = remoteFile.fileId;
				model.name = remoteFile.name;
				model.extension = remoteFile.extension;
				model.size = remoteFile.size;
				model.mediaType = remoteFile.mediaType;
				final String thumbnailUrl = remoteFile.thumbnailUrl;
				// The literal text null from the server is treated as no thumbnail.
				model.thumbnailUrl = thumbnailUrl != null && thumbnailUrl.equals("null") ? null : thumbnailUrl;
				model.streamUrl = remoteFile.streamUrl;
				final int location = this.storageLocation;
				// Without capacity, nothing is saved or queued for this request.
				if(manager.hasCapacity()) {
					final LocalFileModel pending = LocalFileModel.copyOf(model);
					pending.status = LocalFileModel.DownloadStatus.Pending;
					pending.wasOpened = false;
					// The record is saved as Pending before the task is submitted, so the task and
					// the futures entry both use the stored localId.
					manager.fileDao.saveRecord(pending);
					final DownloadTask task = new DownloadTask(manager.progressHandler, pending, location);
					try {
						Future future = manager.executor.submit(task);
						manager.futures.put(pending.localId, future);
						manager.futures.size();
					}
					catch(RejectedExecutionException e) {
					}
				}
			}
		}
		
		// Applied after every branch, including shutdown.
		if(extras.containsKey("silentMode")){
			downloadManager.silent=extras.getBoolean("silentMode");
		}
		
		return START_NOT_STICKY;
	}
	
	/**
	 * Returns whether the chosen location has room for fileSize. For a known localId, a shortage
	 * also marks the record Error, broadcasts a failure and shows a toast.
	 */
	private boolean checkStorage(long fileSize,Integer localId) {
		if(storageLocation==0){
			storageLocation= StorageUtils.getStoredStorageLocation();
		}
		
		boolean hasEnoughSpace =StorageUtils.hasEnoughSpace(fileSize,storageLocation);
		
		if(!hasEnoughSpace) {
			if(localId != null) {
				final LocalFileDao dao=new LocalFileDao();
				dao.updateStatus(localId, LocalFileModel.DownloadStatus.Error.code);
				notifyFailed(localId);
				
				try {
					App app =App.getInstance();
					app.showToast("No hay suficiente espacio de memoria.",true);
				}
				catch(NullPointerException e) {
				}
			}
			
	
		}
		
		return hasEnoughSpace;
	}

	/**
	 * Bind all the downloads-info-needed to this activity
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning true makes Android call onRebind, rather than onBind, when clients bind again
		// later.
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tracked downloads are cancelled first. Then shutdownNow interrupts running tasks and
		// drops queued ones, followed by a very short wait.
		downloadManager.cancelAll();
		downloadManager.executor.shutdownNow();
		try {
			downloadManager.executor.awaitTermination(1, TimeUnit.MICROSECONDS);
		} catch (InterruptedException e) {

		}
	}
	

	
	/**
	 * listener methods
	 */
	@Override
	public final void notifyDownloadStarted(int localId){
		// Each notify method maps one event to a what code, with the local id in arg1 where one
		// applies.
		Message msg=Message.obtain(null,0);
		if (msg != null) {
			msg.arg1 = localId;
			broadcast(msg);
		}
	}
	
	@Override
	public final void notifyProgress(int localId,int progress){
		final Message msg = Message.obtain(null, 5);
		if (msg != null) {
			msg.arg1 = localId;
			msg.arg2 = progress;
			broadcast(msg);
		}
	}
	
	@Override
	public final void notifyUnauthorized() {
		Message msg = Message.obtain(null, 6);
		if (msg != null) {
			broadcast(msg);
		}
	}
	
	@Override
	public final void showMessage(String text){
		App app=App.getInstance();
		app.showToast(text,false);
	}

	@Override
	public final void notifyCancelled(int localId,int listPosition) {
		final Message msg = Message.obtain(null, 1);
		if (msg != null) {
			msg.arg1 = localId;
			msg.arg2 = listPosition;
			broadcast(msg);
		}
	}
	
	@Override
	public final void notifyDownloaded(int localId){
		final Message msg = Message.obtain(null, 4);
		if (msg != null) {
			msg.arg1 = localId;
			broadcast(msg);
			// Removing the future frees the slot that onStartCommand counts, and lets the same id
			// be started again.
			downloadManager.futures.delete(localId);
		}
	}

	@Override
	public final void notifyFailed(int localId){
		final Message msg = Message.obtain(null, 3);
		if (msg != null) {
			msg.arg1 = localId;
			broadcast(msg);
			// A failure also drops the future, including on the storage-shortage path from
			// checkStorage.
			downloadManager.futures.delete(localId);
		}
	}
	@Override
	public final void notifyDownloading(int localId){
		final Message msg = Message.obtain(null, 7);
		if (msg != null) {
			msg.arg1 = localId;
			broadcast(msg);
		}
	}
	
	@Override
	public final void notifyShutdown(){
		final Message msg = Message.obtain(null, 9);
		if (msg != null) {
			broadcast(msg);
		}
	}

	private void broadcast(Message msg) {
		if(clients != null) {
			// Each client gets its own copy, because one Message instance cannot be sent to
			// several targets. A RemoteException from a dead client is skipped, so the remaining
			// clients still receive the message.
			for(Messenger client : clients) {
				try {
					Message nMsg=new Message();
					nMsg.copyFrom(msg);
					client.send(nMsg);
				}
				catch(RemoteException e) {
				}
			}
		}
	}
}
