package app.sync

/**
 * [MovieProgressRepository.pushProgress] 를 실행하는 코루틴 블록. [kind] 와 관계없이 동작은 같다.
 */
class PushHiddenChannelsAction(private val kind: Int, private val owner: MovieProgressRepository) {
    /**
     * Suspends until pushProgress finishes, and its exceptions reach the caller.
     */
    suspend operator fun invoke() {
        owner.pushProgress()
    }
}
