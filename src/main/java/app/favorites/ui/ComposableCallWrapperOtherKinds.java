// app.favorites.ui.ComposableCallWrapper kinds 4, 5, 8 and 9, out of the build: MovieDetailScreenKt.PosterRatingBadge and SearchScreenKt.ratingBadge are declared nowhere.

            case 4:
                /**
                 * arg is the Composer for the restarted call. changed is only cast to Integer and
                 * null-checked by getClass, and is not used otherwise.
                 */
                Composer composer5 = (Composer) arg;
                ((Integer) changed).getClass();
                /**
                 * The badge is called again with the stored text and modifier. Its flags are
                 * changedFlags with bit 1 set, run through updateChangedFlags.
                 */
                MovieDetailScreenKt.PosterRatingBadge(this.text, this.modifier, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            /**
             * Kind 5 makes the same PosterRatingBadge call as kind 4.
             */
            case 5:
                Composer composer6 = (Composer) arg;
                ((Integer) changed).getClass();
                MovieDetailScreenKt.PosterRatingBadge(this.text, this.modifier, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            /**
             * Kinds 8 and 9 do the same with SearchScreenKt.ratingBadge.
             */
            case 8:
                Composer composer9 = (Composer) arg;
                ((Integer) changed).getClass();
                SearchScreenKt.ratingBadge(this.text, this.modifier, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) arg;
                ((Integer) changed).getClass();
                SearchScreenKt.ratingBadge(this.text, this.modifier, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
