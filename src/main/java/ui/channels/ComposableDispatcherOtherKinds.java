// ui.channels.ComposableDispatcher kinds 0, 4, 6, 7, 8, 10 and 11, out of the build: HomologousChannelsKt, PlayerOverlayKt, DownloadsScreenKt and HiddenCategoriesScreen are not in the build; MovieDetailScreenKt.MetaDivider and SearchScreenKt.searchLoading are declared nowhere.

            case 0:
                /**
                 * Each case passes the composer and the changed flags with bit 1 set, which in
                 * Compose makes the restarted call run its body rather than skip;
                 * updateChangedFlags adjusts the flags for that restart.
                 */
                HomologousChannelsKt.HomologousSkeletonRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            /**
             * Every case returns right after its call, so none falls through into the next.
             */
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
            case 10:
                DownloadsScreenKt.PausedDownloadStatus(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
            /**
             * Case 11 calls a member of HiddenCategoriesScreen rather than a file-level function,
             * with the same flags.
             */
            case 11:
                HiddenCategoriesScreen.placeholderContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return;
