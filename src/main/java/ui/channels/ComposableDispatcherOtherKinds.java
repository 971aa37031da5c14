// ui.channels.ComposableDispatcher kinds 0, 4, 6 to 11, 14 and the default, out of the build: HomologousChannelsKt, MovieDetailScreenKt.MetaDivider, PlayerOverlayKt, SearchScreenKt, SeriesScreen, DownloadsScreenKt, HiddenCategoriesScreen, VideoPlayerKt (VideoPlayerKtKt) and FriendsScreensKt are not in the build.

            case 0:
                // Every branch ORs 1 into the captured flags so the restarted composable is forced
                // to run.
                HomologousChannelsKt.HomologousSkeletonRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 4:
                MovieDetailScreenKt.MetaDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 6:
                PlayerOverlayKt.SubtitleSettingsDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 7:
                PlayerOverlayKt.LivePill(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 8:
                SearchScreenKt.searchLoading(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 9:
                SeriesScreen.seriesHeader(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 10:
                DownloadsScreenKt.PausedDownloadStatus(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 11:
                HiddenCategoriesScreen.placeholderContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            case 14:
                VideoPlayerKt.subtitleSettingsDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            default:
                FriendsScreensKt.centeredSpinner(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
