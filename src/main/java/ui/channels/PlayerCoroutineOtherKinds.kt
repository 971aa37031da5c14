// ui.channels.PlayerCoroutine case 1 (runMoviesCase) and the default (runSeriesCase), out of the build: MoviesViewModel has no moviesFlow, selectedCategory or job, ChannelSearchViewModel keeps searchQuery and searchJob private, and androidx.lifecycle.m0_2 is a merged group the tree lacks.

    private fun runMoviesCase() {
        // Nothing happens while playing is true.
        if (!playing) {
            val vm = secondary as MoviesViewModel
            val category = tertiary as VodCategory
            val cachedMovies = primary as List<VodMovie>
            val uiState = vm.moviesFlow
            val selectedCategory = vm.selectedCategory
            // Example: a selected id "12", a category id "12" and a non-empty list give false, so
            // nothing reloads; a different id or an empty list gives true.
            val hasEmptyContentForCurrentCategory =
                selectedCategory != category.categoryId || uiState.value.movies.isEmpty()
            if (hasEmptyContentForCurrentCategory) {
                vm.selectedCategory = category.categoryId
                // The previous load is cancelled before a new one starts, and the state shows the
                // cached movies with isLoading set while it runs.
                vm.job?.cancel()
                uiState.value =
                    CategoryMoviesUiState(
                        movies = cachedMovies,
                        isLoading = true,
                    )
                // The launched block gets the view model, the category and the cached list; its
                // handle is kept in vm.job so that the next switch can cancel it.
                val moviesJob =
                    vm.viewModelScope.launch(
                        block = androidx.lifecycle.m0_2(vm, category, cachedMovies, null, 6)
                            as suspend CoroutineScope.() -> Unit,
                    )
                vm.job = moviesJob
            }
        }
    }

    private fun runSeriesCase() {
        if (!playing) {
            val vm = secondary as ChannelSearchViewModel
            val category = tertiary as VodCategory
            val cachedSeries = primary as List<VodSeries>
            val uiState = vm.state
            val selectedCategory = vm.searchQuery
            // The same rule applies to series, with searchQuery holding the selected category id
            // and the state's series list checked for emptiness.
            val hasEmptyContentForCurrentCategory =
                selectedCategory != category.categoryId || uiState.value.series.isEmpty()
            if (hasEmptyContentForCurrentCategory) {
                vm.searchQuery = category.categoryId
                // The earlier search job is cancelled before the cached series are shown as
                // loading and a new job is launched and stored.
                vm.searchJob?.cancel()
                uiState.value = CategorySeriesUiState(series = cachedSeries, isLoading = true)
                val job =
                    vm.viewModelScope.launch(
                        block = androidx.lifecycle.m0_2(vm, category, cachedSeries, null, 8)
                            as suspend CoroutineScope.() -> Unit,
                    )
                vm.searchJob = job
            }
        }
    }
