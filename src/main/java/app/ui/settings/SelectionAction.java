/*
 * Applies a batch change to the view model's hiddenChannelsRepository. It collects the id of every
 * channel in currentChannels and passes them in one call: to insertCategories for kind 0, and to
 * insertAll for any other kind. The channel list is read when invoke runs, not when the action is
 * created.
 */
package app.ui.settings;

import java.util.ArrayList;
import java.util.Iterator;

import app.catalog.LiveTvViewModel;
import app.model.Channel;
import app.sync.ContentDao;

public final class SelectionAction implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public final LiveTvViewModel viewModel;

    public SelectionAction(LiveTvViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ContentDao contentDao = this.viewModel.hiddenChannelsRepository;
                Iterable iterable = this.viewModel.currentChannels;
                // collectionSizeOrDefault presizes the list to the channel count when the source
                // is a Collection, and to 10 otherwise. An empty channel list still yields an
                // empty id list, which is passed on.
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((Channel) it.next()).getId());
                }
                contentDao.insertCategories(arrayList);
                break;
            }
            default: {
                ContentDao contentDao = this.viewModel.hiddenChannelsRepository;
                Iterable iterable = this.viewModel.currentChannels;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((Channel) it.next()).getId());
                }
                contentDao.insertAll(arrayList);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
