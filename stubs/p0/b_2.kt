// Stand-in executor: runs each task at once on the calling thread.
package p0

class b_2 : java.util.concurrent.Executor {
    override fun execute(command: Runnable) = command.run()
}
