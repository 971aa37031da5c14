// ui.catalog.FilterSelectCallback kinds 0 to 4, out of the build: app.favorites.ui.CatalogState (TV, MOVIES, SERIES) is not in the tree.

            case 0:
                this.callback.invoke(CatalogState.SERIES);
                break;
            case 1:
                this.callback.invoke(CatalogState.TV);
                break;
            case 2:
                this.callback.invoke(CatalogState.SERIES);
                break;
            case 3:
                this.callback.invoke(CatalogState.MOVIES);
                break;
            case 4:
                this.callback.invoke(CatalogState.SERIES);
                break;
